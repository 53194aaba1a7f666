/*
 * Plain holder pairing a recode string with a message string, each with its own getter and setter.
 */
package com.melriza.lib_base.classpage;

public class Error_tip
{
	
	private  String recode;
		private String msg;
		public String getMsg() {
			return msg;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		public String getRecode() {
			return recode;
		}
		public void setRecode(String recode) {
			this.recode = recode;
		}
		

}

/*
 * Holds one public static, non-final string whose value is "phone".
 */
package com.melriza.lib_login.classpage;

public class Cont {
	public static String phone = "phone";
}

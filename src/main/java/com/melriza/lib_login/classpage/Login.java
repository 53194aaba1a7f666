/*
 * Holds a login reply: a result code and message at the top level, plus a nested ReslultBean of
 * account fields. Every field is a String reached only through getters and setters that store and
 * return the reference as given. Nothing here validates, trims or converts a value.
 */
package com.melriza.lib_login.classpage;

public class Login {

	/**
	 * The code is kept as text, so callers compare it with equals rather than numerically.
	 */
	private String recode;
	private String msg;

	/**
	 * Stays null unless a setter or a parser fills it, so getReslult() callers must allow for
	 * null.
	 */
	private ReslultBean reslult;

	public String getRecode() {
		return recode;
	}

	public void setRecode(String recode) {
		this.recode = recode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ReslultBean getReslult() {
		return reslult;
	}

	public void setReslult(ReslultBean reslult) {
		this.reslult = reslult;
	}

	/**
	 * Every field is a String, even fields with amount-like names such as bal or dkye, so any
	 * arithmetic needs parsing by the caller. Fields never set remain null.
	 */
	public static class ReslultBean {
		private String userid;
		private String channellevelFlg;
		private String email;
		private String accname;
		private String signedphone;
		/**
		 * The flag fields (authflg, havePwdFlag, loginValidFlg, qryPwdInitFlg, channellevelFlg)
		 * are stored as plain strings; this class does not check or interpret their values.
		 */
		private String authflg;
		private String opercode;
		private String operrole;
		private String phone;
		private String sex;
		private String indipaysum;
		private String custid;
		private String birthday;
		private String perstate;
		private String cardType;
		private String accnum;
		private String bankcode;
		private String bankName;
		private String certinum;
		private String loanaccnum;
		private String loancontrnum;
		private String unitaccnum;
		private String dkye;
		/**
		 * Stored as given; this class neither encrypts nor masks the card number.
		 */
		private String cardno;
		private String imgurl;
		private String havePwdFlag;
		private String loginValidFlg;
		private String bal;
		private String qryPwdInitFlg;
		private String grjcjs;
		private String grckzhkhyhdm;

		/**
		 * The accessors do not follow the field order above, so look a member up by name rather
		 * than by position.
		 */
		public String getGrckzhkhyhdm() {
			return grckzhkhyhdm;
		}

		public void setGrckzhkhyhdm(String grckzhkhyhdm) {
			this.grckzhkhyhdm = grckzhkhyhdm;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getAccnum() {
			return accnum;
		}

		public void setAccnum(String accnum) {
			this.accnum = accnum;
		}

		public String getAccname() {
			return accname;
		}

		public void setAccname(String accname) {
			this.accname = accname;
		}

		public String getCertinum() {
			return certinum;
		}

		public void setCertinum(String certinum) {
			this.certinum = certinum;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getCardno() {
			return cardno;
		}

		public void setCardno(String cardno) {
			this.cardno = cardno;
		}

		public String getHavePwdFlag() {
			return havePwdFlag;
		}

		public void setHavePwdFlag(String havePwdFlag) {
			this.havePwdFlag = havePwdFlag;
		}

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public String getAuthflg() {
			return authflg;
		}

		public void setAuthflg(String authflg) {
			this.authflg = authflg;
		}

		public String getSignedphone() {
			return signedphone;
		}

		public void setSignedphone(String signedphone) {
			this.signedphone = signedphone;
		}

		public String getLoanaccnum() {
			return loanaccnum;
		}

		public void setLoanaccnum(String loanaccnum) {
			this.loanaccnum = loanaccnum;
		}

		public String getLoancontrnum() {
			return loancontrnum;
		}

		public void setLoancontrnum(String loancontrnum) {
			this.loancontrnum = loancontrnum;
		}

		public String getBankcode() {
			return bankcode;
		}

		public void setBankcode(String bankcode) {
			this.bankcode = bankcode;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public String getOpercode() {
			return opercode;
		}

		public void setOpercode(String opercode) {
			this.opercode = opercode;
		}

		public String getOperrole() {
			return operrole;
		}

		public void setOperrole(String operrole) {
			this.operrole = operrole;
		}

		public String getBal() {
			return bal;
		}

		public void setBal(String bal) {
			this.bal = bal;
		}

		public String getDkye() {
			return dkye;
		}

		public void setDkye(String dkye) {
			this.dkye = dkye;
		}

		public String getGrjcjs() {
			return grjcjs;
		}

		public void setGrjcjs(String grjcjs) {
			this.grjcjs = grjcjs;
		}

		public String getIndipaysum() {
			return indipaysum;
		}

		public void setIndipaysum(String indipaysum) {
			this.indipaysum = indipaysum;
		}

		public String getCardType() {
			return cardType;
		}

		public void setCardType(String cardType) {
			this.cardType = cardType;
		}

		public String getLoginValidFlg() {
			return loginValidFlg;
		}

		public void setLoginValidFlg(String loginValidFlg) {
			this.loginValidFlg = loginValidFlg;
		}

		public String getChannellevelFlg() {
			return channellevelFlg;
		}

		public void setChannellevelFlg(String channellevelFlg) {
			this.channellevelFlg = channellevelFlg;
		}

		public String getQryPwdInitFlg() {
			return qryPwdInitFlg;
		}

		public void setQryPwdInitFlg(String qryPwdInitFlg) {
			this.qryPwdInitFlg = qryPwdInitFlg;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getCustid() {
			return custid;
		}

		public void setCustid(String custid) {
			this.custid = custid;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getPerstate() {
			return perstate;
		}

		public void setPerstate(String perstate) {
			this.perstate = perstate;
		}

		public String getUnitaccnum() {
			return unitaccnum;
		}

		public void setUnitaccnum(String unitaccnum) {
			this.unitaccnum = unitaccnum;
		}
	}
}

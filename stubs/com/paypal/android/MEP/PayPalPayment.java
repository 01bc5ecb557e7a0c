/*
 * Stand-in for the PayPal payment: what is to be paid, to whom and for what; toString lists it.
 */
package com.paypal.android.MEP;

import java.math.BigDecimal;

/**
 * Holds payment fields for toString; setPaymentType keeps nothing, so the type never appears.
 */
public class PayPalPayment {
	private String currency, recipient, merchantName, memo, customID;
	private BigDecimal subtotal;

	public void setCurrencyType(String currency) {
		this.currency = currency;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public void setSubtotal(BigDecimal subtotal) {
		this.subtotal = subtotal;
	}

	public void setPaymentType(int paymentType) {
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setCustomID(String customID) {
		this.customID = customID;
	}

	public String toString() {
		return "currency=" + currency + " subtotal=" + subtotal + " recipient=" + recipient + " merchantName="
				+ merchantName + " memo=" + memo + " customID=" + customID;
	}
}

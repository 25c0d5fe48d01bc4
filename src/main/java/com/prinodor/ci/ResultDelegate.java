package com.prinodor.ci;

import com.paypal.android.MEP.PayPalResultDelegate;

import java.io.Serializable;

public class ResultDelegate implements PayPalResultDelegate, Serializable 
{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 10001L;
	
	/** Upon a payment success, set the result message **/
	public void onPaymentSucceeded(String payKey, String paymentStatus) 
	{
		SimpleDemo.resultTitle = "支付成功";
		SimpleDemo.resultInfo = "你已成功付款";
		SimpleDemo.resultExtra = "Key: " + payKey;
	}

	/** Upon a payment failure, set the result message **/
	public void onPaymentFailed(String paymentStatus, String correlationID,
			String payKey, String errorID, String errorMessage) 
	{
		SimpleDemo.resultTitle = "支付不成功";
		SimpleDemo.resultInfo = errorMessage;
		SimpleDemo.resultExtra = "Error ID: " + errorID + "\n"
				+ "Correlation ID: " + correlationID + "\n" + "Pay Key: "
				+ payKey;
	}

	/** Upon a payment cancellation, set the result message **/
	public void onPaymentCanceled(String paymentStatus) 
	{
		SimpleDemo.resultTitle = "已取消";
		SimpleDemo.resultInfo = "支付已被取消";
		// Cleared so that details from an earlier payment are not shown with the cancel message.
		SimpleDemo.resultExtra = "";
	} 
}

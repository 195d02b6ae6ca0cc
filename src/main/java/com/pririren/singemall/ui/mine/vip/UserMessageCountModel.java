/*
 * Holds six counters for a user's orders and messages as plain strings with getters and setters.
 * They cover orders awaiting payment, shipment, receipt and review, plus message and refund
 * counts.
 */
package com.pririren.singemall.ui.mine.vip;

public class UserMessageCountModel {
    //待付款
    private String no_payment = "";
    //待发货
    private String no_shipments = "";
    //待收货
    private String no_take = "";
    //待评价
    private String no_evaluate = "";
    //消息
    private String messages_count = "";

    //退款
    private String refund_count = "";

    public String getNo_payment() {
        return no_payment;
    }

    public void setNo_payment(String no_payment) {
        this.no_payment = no_payment;
    }

    public String getNo_shipments() {
        return no_shipments;
    }

    public void setNo_shipments(String no_shipments) {
        this.no_shipments = no_shipments;
    }

    public String getNo_take() {
        return no_take;
    }

    public void setNo_take(String no_take) {
        this.no_take = no_take;
    }

    public String getNo_evaluate() {
        return no_evaluate;
    }

    public void setNo_evaluate(String no_evaluate) {
        this.no_evaluate = no_evaluate;
    }

    public String getMessages_count() {
        return messages_count;
    }

    public void setMessages_count(String messages_count) {
        this.messages_count = messages_count;
    }

    public String getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(String refund_count) {
        this.refund_count = refund_count;
    }
}

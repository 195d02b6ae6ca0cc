/*
 * Filled by fastjson through the setters. After JsonCallback's check, the status read here is 1,
 * and data stays null for LazyResponse<Void>.
 */
package com.pririren.singemall.net;

/** The server envelope {"status":1|0,"info":"...","data":...} for OkGo calls. */
public class LazyResponse<T> {

    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /** May be null even on success. */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

/*
 * Holds the verification status and its note as raw strings, read-only.
 */
package com.lanletix.ttk.entity.mining;

/**
 * 实名认证状态
 */
public class RealNameStatus {
    private String status;
    private String note;

    public String getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }
}

/*
 * Holds a contribution amount, a list of words and a pkey string; getWord hands back the stored
 * list itself, so changes made through it affect this object.
 */
package com.lanletix.ttk.entity.wallet;

import java.util.List;

/**
 * 钱包信息
 */
public class WalletInfo {
    private double contribution;
    private List<String> word;
    private String pkey;

    public double getContribution() {
        return contribution;
    }

    public List<String> getWord() {
        return word;
    }

    public String getPkey() {
        return pkey;
    }
}

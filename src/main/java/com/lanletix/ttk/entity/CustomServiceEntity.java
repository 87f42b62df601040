/*
 * Groups contact details into a wx part with gfwx and zskf, a mail part with wt1 and wt2, and an
 * untyped other value. Each part stays null unless populated.
 */
package com.lanletix.ttk.entity;

/**
 * 联系客服
 */
public class CustomServiceEntity {
    private WxBean wx;
    private MailBean mail;
    /**
     * other is typed Object, so callers must check its runtime type before using it.
     */
    private Object other;

    public WxBean getWx() {
        return wx;
    }

    public MailBean getMail() {
        return mail;
    }

    public Object getOther() {
        return other;
    }

    public static class WxBean {
        private String gfwx;
        private String zskf;

        public String getGfwx() {
            return gfwx;
        }

        public String getZskf() {
            return zskf;
        }
    }

    public static class MailBean {
        private String wt1;
        private String wt2;

        public String getWt1() {
            return wt1;
        }

        public String getWt2() {
            return wt2;
        }
    }
}

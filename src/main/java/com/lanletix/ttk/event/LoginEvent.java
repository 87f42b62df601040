package com.lanletix.ttk.event;

/**
 * 登录（备份助记词后进入首页）
 */
public class LoginEvent {
}

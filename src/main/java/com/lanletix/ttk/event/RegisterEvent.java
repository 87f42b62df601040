package com.lanletix.ttk.event;

/**
 * 注册成功
 */
public class RegisterEvent {
}

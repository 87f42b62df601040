package com.lanletix.ttk.event;

/**
 * 刷新订单列表
 */
public class RefreshOrderEvent {
}

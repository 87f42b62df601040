package com.lanletix.ttk.event.mall;

/**
 * 订单创建成功
 */
public class CreateOrderSuccessEvent {
}

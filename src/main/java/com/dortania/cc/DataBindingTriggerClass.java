package com.dortania.cc;

/**
 * 这是个绑定注解处理器用的类
 */
public class DataBindingTriggerClass {

}

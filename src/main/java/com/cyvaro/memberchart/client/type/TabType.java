package com.cyvaro.memberchart.client.type;

//***************************************************
//DO NOT CHANGE THE 2 VALUES!!!
public enum TabType {MEMBER, FACILITY} ;
//***************************************************

package com.cyvaro.memberlog.client;

/**
 * MemberLogPresenter.
 */
public class MemberLogPresenter {
}

package com.cyvaro.newmember.client;

/**
 * NewMemberPresenter.
 */
public class NewMemberPresenter {
}

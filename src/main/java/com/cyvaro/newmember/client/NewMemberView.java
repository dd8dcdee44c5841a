package com.cyvaro.newmember.client;

/**
 * NewMemberView.
 */
public interface NewMemberView {
}

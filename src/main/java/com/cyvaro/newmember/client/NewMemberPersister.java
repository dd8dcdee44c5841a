package com.cyvaro.newmember.client;

/**
 * NewMemberPersister.
 */
public class NewMemberPersister {
}

package com.cyvaro.memberchart.client.datasource;

/**
 * MemberScoreRecord.
 */
public class MemberScoreRecord {
}

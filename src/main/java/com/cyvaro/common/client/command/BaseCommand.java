package com.cyvaro.common.client.command;

/**
 * BaseCommand.
 */
public class BaseCommand {
}

package com.cyvaro.common.client.command;

/**
 * Base for commands: holds the description that names the command to the user.
 */
public abstract class BaseCommand implements Command {

    private final String description;

    /**
     * The description is kept as given; null is not checked.
     */
    public BaseCommand(String description) {
        this.description = description;
    }

    @Override
    public String getDescription() {
        return description;
    }

}

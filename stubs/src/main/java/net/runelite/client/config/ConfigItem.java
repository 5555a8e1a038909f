// Stand-in for the host client (not the project's code): describes one setting of a settings interface.
package net.runelite.client.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigItem
{
	String keyName();

	String name();

	String description();
}

// Stand-in for the host client (not the project's code): names the group of a settings interface.
package net.runelite.client.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigGroup
{
	String value();
}

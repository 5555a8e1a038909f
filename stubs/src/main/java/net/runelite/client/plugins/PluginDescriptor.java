// Stand-in for the host client (not the project's code): describes a plugin to the client.
package net.runelite.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PluginDescriptor
{
	String name();

	String description() default "";

	boolean enabledByDefault() default true;

	String[] tags() default {};
}

// Stand-in for the host client (not the project's code): marks a method that the event bus calls.
package net.runelite.client.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe
{
	float priority() default 0;
}

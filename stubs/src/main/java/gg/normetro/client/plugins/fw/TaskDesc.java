// Stand-in for the host client (not the project's code): names a task and gives its priority.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TaskDesc
{
	String name();

	int priority();

	boolean blocking() default false;
}

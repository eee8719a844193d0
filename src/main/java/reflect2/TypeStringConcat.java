/*
 * Appends the Type's toString to str; a null Type appends "null".
 */
package reflect2;

import java.lang.reflect.Type;

public final class TypeStringConcat
{
	public static String concatWithType(String str, Type t)
	{
		return str + t;
	}
}

/*
 * Reflection helpers that list a class's instance fields across its superclasses, look up one
 * field by name over the same chain, find a public method by parameter type, and copy field values
 * between two objects by matching names. copyProperties combines findFields on the source with
 * findField on the target.
 */
package com.quavanor.xllc.ddqb.lib.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {


	public static void copyProperties(Object owner, Object thiz)
			throws IllegalAccessException {
		Field[] fields = findFields(thiz.getClass());
		for (Field field : fields) {
			String name = field.getName();

			field.setAccessible(true);
			Object value = field.get(thiz);
			// Fields missing from owner's hierarchy are skipped; a value whose type does not fit
			// the target field makes Field.set throw.
			Field findField = findField(owner.getClass(), name);
			if (findField != null) {
				findField.setAccessible(true);
				findField.set(owner, value);
			}
		}
	}

	public static Field findField(Class<?> clazz, String name) {

		Field field = null;
		try {
			field = clazz.getDeclaredField(name);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			Class<?> superclass = clazz.getSuperclass();
			// The search stops below Object, so a name found nowhere yields null.
			if (superclass != Object.class) {
				field = findField(superclass, name);
			}
		}
		return field;
	}

	public static Method findMethod(Class<?> clazz, Class<?> type) {
		if (clazz == null || type == null)
			return null;
		try {
			Method[] methods = clazz.getMethods();
			for (Method method : methods) {
				Class<?>[] ptps = method.getParameterTypes();
				for (Class<?> ptp : ptps) {
					// Matches a method that takes type as any parameter, not only the first; the
					// first such method in getMethods order wins.
					if (ptp.equals(type)) {
						return method;
					}
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	public static Field[] findFields(Class<?> thiz) {
		List<Field> fields = new ArrayList<Field>();
		Class<?> class1 = thiz;
		while (true) {
			try {
				Field[] declaredFields = class1.getDeclaredFields();
				for (Field field : declaredFields) {
					int modifiers = field.getModifiers();
					if (Modifier.isStatic(modifiers)) {//static field
						continue;	
					}
					fields.add(field);
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			}
			// Subclass fields are added before superclass ones, so a shadowed name appears once
			// per declaring class.
			class1 = class1.getSuperclass();
			if (class1 == Object.class) {
				break;
			}
		}
		Field[] array = new Field[fields.size()];
		fields.toArray(array);
		return array;
	}
}

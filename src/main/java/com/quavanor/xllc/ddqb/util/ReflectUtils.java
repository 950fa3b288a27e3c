/*
 * Reflection helpers for copying state between objects by field name. findFields walks a class and
 * its superclasses up to Object, keeping only instance fields, and findField looks up a single
 * field by name over the same chain. copyProperties reads each of the source's fields and writes
 * the value into the target's same-named field, using setAccessible to get past access checks.
 * findMethod picks a public method by one of its parameter types.
 */
package com.quavanor.xllc.ddqb.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {
	
	/**
	 * 将thiz的字段值复制到owner中同名的字段
	 * 利用反射复制对象属性
	 * 
	 * @param owner
	 * @param thiz
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException 
	 */
	public static void copyProperties(Object owner, Object thiz) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		Field[] fields = findFields(thiz.getClass());
		for (Field field : fields) {
			String name = field.getName();
			
			// setAccessible lets private and protected fields be read and written.
			field.setAccessible(true);
			Object value = field.get(thiz);

			Field findField = findField(owner.getClass(), name);
			// A name the owner's hierarchy lacks is skipped; a value of the wrong type makes
			// Field.set throw IllegalArgumentException.
			if(findField!=null){
				findField.setAccessible(true);
				findField.set(owner, value);
			}
		}
	}

	/**
	 * 查找字段
	 * 
	 * @param clazz
	 * @param name
	 * @return
	 */
	public static Field findField(Class<?> clazz, String name) {
		
		Field field = null;
		try {
			field = clazz.getDeclaredField(name);
		} catch (SecurityException e) {
			
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			Class<?> superclass = clazz.getSuperclass();
			// Stops below Object, so a name found nowhere yields null.
			if(superclass != Object.class){
				return findField(superclass, name);
			}
		}
		return field;
	}

	/**
	 * 查找方法
	 * @param clazz
	 * @param type
	 * @return
	 */
	public static Method findMethod(Class<?> clazz,Class<?> type){
		if (clazz == null || type == null) return null;
		try {
				Method[] methods = clazz.getMethods();
				for (Method method : methods) {
					Class<?>[] ptps = method.getParameterTypes();
					for (Class<?> ptp : ptps) {
						// Uses exact class equality, so a subtype or a boxed form of type does not
						// match.
						if(ptp.equals(type)){
							return method;
						}
					}
				}
		} catch (Exception e) {
			return null;
		}
		return null;
		
	}
	
	public static Field[] findFields(Class<?> thiz){
		List<Field> fields = new ArrayList<Field>();
		Class<?> class1 = thiz;
		int modifiers;
		while (true) {
			try {
				Field declaredFields[] = class1
						.getDeclaredFields();
				for (Field field : declaredFields) {
					modifiers = field.getModifiers();
					if (Modifier.isStatic(modifiers)) {// static field
						continue;
					}
					fields.add(field);
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			}
			
			// Subclass fields come first; a name declared in both a class and its superclass is
			// listed twice.
			class1 = class1.getSuperclass();
			if(class1 == Object.class){
				break;
			}
		}
		
		Field[] array = new Field[fields.size()];
		fields.toArray(array);
		return array;
	}
}

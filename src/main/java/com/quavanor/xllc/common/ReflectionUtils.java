/*
 * Copies field values between objects by reflection, matching fields by name. findFields gathers
 * the non-static fields of a class and its superclasses below Object. findField resolves one name
 * through the same chain, and copyProperties writes each source field's value into the same-named
 * target field. findMethod separately finds a public method by one parameter type.
 */
package com.quavanor.xllc.common;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectionUtils {
    /* 通过Java的反射机制, 源对象向目标对象拷贝属性值.<br/>
     * 前提是在源对象和目标对象中必须存在相同属性名称、属性类型的属性. <br/>
     * 因为是浅度拷贝, 故源对象中的属性的值为对象的话, 会将对象的引用拷贝到目标对象的属性中.
     * 
     * @param target 目标对象
     * @param source 源对象
     */
    public static void copyProperties(Object target, Object source)
            throws SecurityException, NoSuchMethodException,
            IllegalArgumentException, IllegalAccessException,
            InvocationTargetException {
        Field[] fields = findFields(source.getClass());
        
        for (Field field : fields) {
            String fieldName = field.getName();
            
            // setAccessible lets private and protected fields be read and written.
            field.setAccessible(true);
            Object value = field.get(source);
            
            Field targetField = findField(target.getClass(), fieldName);
            if (targetField != null) {
                targetField.setAccessible(true);
                targetField.set(target, value);
            }
        }
    }
    
    /**
     * 在类以及其父类中查找属性, Field既可查找公有属性、也可以查找私有属性, 但不可查找前缀为get的方法, <br/>
     * 因为前缀为get的方法只是返回属性的值、而不是取得属性.
     * 
     * @param clazz 类名
     * @param name 要查找属性的名称
     */
    public static Field findField(Class clazz, String name) {
        Field field = null;
        try { // 在当前Class中查找该属性
            field = clazz.getDeclaredField(name);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) { // 没有找到时, 向上查找父类的属性.
            // Recursion stops before Object, so a name not found below it yields null; a
            // SecurityException also yields null after printing the trace.
            Class superClazz = clazz.getSuperclass();
            if (superClazz != Object.class) {
                field = findField(superClazz, name); // 递归调用父类属性
            }
        }
        return field;
    }
    
    /**
     * 在类以及其父类中查找指定参数类型的方法.
     * 
     * @param clazz 类名
     * @param paramType 方法的参数类型
     */
    public static Method findMethod(Class clazz, Class paramType) {
        if (clazz != null && paramType != null) {
            try {
                Method[] methods = clazz.getMethods();
                for (Method method : methods) { // 循环指定类的所有方法
                    Class[] paramTypes = method.getParameterTypes();
                    for (Class clazzType : paramTypes) {
                        // 比较参数是否相同
                        if (clazzType.equals(paramType)) {
                            return method;
                        }
                    }
                }
            } catch (Exception e) {
            
            }
        }
        return null;
    }
    
    /**
     * 在类以及其父类中查找属性数组
     * 
     * @param clazz 类名
     */
    public static Field[] findFields(Class clazz) {
        List list = new ArrayList();
        
        do {
            try {
                Field[] fields = clazz.getDeclaredFields();
                
                for (Field field : fields) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        list.add(field);
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            clazz = clazz.getSuperclass();
            
        } while (clazz != Object.class);
        
        Field[] fields = new Field[list.size()];
        
        list.toArray(fields);
        return fields;
    }
}

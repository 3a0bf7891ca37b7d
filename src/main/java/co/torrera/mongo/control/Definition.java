/*
 * A qualifier for fields and methods, kept at runtime so that its collection name and entity class
 * can be read during injection.
 */
package co.torrera.mongo.control;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.enterprise.util.Nonbinding;
import javax.inject.Qualifier;

import org.bson.Document;

/**
 * This annotation indicates the collection where the entity will be persisted
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Definition {
    // Being @Nonbinding, these values do not affect which bean is resolved.
    @Nonbinding String collection() default "";
    @Nonbinding Class clazz() default Document.class;
}

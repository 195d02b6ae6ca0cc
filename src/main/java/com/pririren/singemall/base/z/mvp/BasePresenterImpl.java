/*
 * Base for the MVP presenters. The screen bases call create with their own class and then
 * attachView. detachView runs in their onDestroy, and mView is null from then on, so subclasses
 * must check mView before reporting back to the screen.
 */
package com.pririren.singemall.base.z.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds the view between attachView and detachView; after detachView, mView is null so late
 * responses are dropped.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Builds the presenter named in the screen's generic superclass (e.g. MVPBaseActivity<View,
     * XPresenter> or MVPListBaseActivity<View, XPresenter, Row>), walking up the class hierarchy.
     */
    @SuppressWarnings("unchecked")
    static <T> T create(Class<?> screen) {
        // Walks up the hierarchy, so a screen that extends another generic screen still finds the
        // type argument.
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (!(sup instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) sup).getActualTypeArguments()) {
                // The first type argument that is a BasePresenterImpl class is used. Type
                // variables and the view interface are skipped.
                if (arg instanceof Class && BasePresenterImpl.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // The presenter class must have a no-argument constructor.
                        return (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("Cannot create " + arg, e);
                    }
                }
            }
        }
        // Reached when no superclass names a concrete presenter class, such as a screen that
        // leaves T as a type variable.
        throw new IllegalStateException("No presenter type argument on " + screen);
    }
}

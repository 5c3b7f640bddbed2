package com.daimajia.swipe.interfaces;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

/**
 * Methods a and b are overloaded; the argument type, a position or a SwipeLayout, picks the
 * variant.
 */
public interface SwipeItemMangerInterface {

    void a(SwipeLayout layout);

    void a(com.daimajia.swipe.util.Attributes.a_3 mode);

    void b(int position);

    void b(SwipeLayout layout);

    void c(int position);

    boolean d(int position);

    List<SwipeLayout> g();

    void h();

    com.daimajia.swipe.util.Attributes.a_3 i();

    List<Integer> j();
}

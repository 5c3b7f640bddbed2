package com.daimajia.swipe.c;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

/**
 * Methods a and b are overloaded; the argument type, a position or a SwipeLayout, picks the
 * variant.
 */
public interface b_2 {

    void a(SwipeLayout layout);

    void a(com.daimajia.swipe.d.a_2.a_3 mode);

    void b(int position);

    void b(SwipeLayout layout);

    void c(int position);

    boolean d(int position);

    List<SwipeLayout> g();

    void h();

    com.daimajia.swipe.d.a_2.a_3 i();

    List<Integer> j();
}

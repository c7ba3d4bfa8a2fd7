/*
 * Declares an empty final class y whose only content is the ql0.a annotation on it. That
 * annotation lists class literals in three groups: rootDeps, aggregatedDeps and
 * defineComponentDeps. The class has no fields, methods or explicit constructors of its own, so
 * the lists are all it carries. The compiler resolves every class literal, so renaming, moving or
 * deleting any listed class in jm0, xl0 or ol0 stops this file from compiling.
 */
package com.valsafen.android.internal.bz;

import com.valsafen.android.internal.jm0.a1;
import com.valsafen.android.internal.jm0.a2;
import com.valsafen.android.internal.jm0.a3;
import com.valsafen.android.internal.jm0.a4;
import com.valsafen.android.internal.jm0.a5;
import com.valsafen.android.internal.jm0.a6;
import com.valsafen.android.internal.jm0.a7;
import com.valsafen.android.internal.jm0.a8;
import com.valsafen.android.internal.jm0.a9;
import com.valsafen.android.internal.jm0.aa;
import com.valsafen.android.internal.jm0.ab;
import com.valsafen.android.internal.jm0.ac;
import com.valsafen.android.internal.jm0.b1;
import com.valsafen.android.internal.jm0.b2;
import com.valsafen.android.internal.jm0.b3;
import com.valsafen.android.internal.jm0.b4;
import com.valsafen.android.internal.jm0.b5;
import com.valsafen.android.internal.jm0.b6;
import com.valsafen.android.internal.jm0.b7;
import com.valsafen.android.internal.jm0.b8;
import com.valsafen.android.internal.jm0.b9;
import com.valsafen.android.internal.jm0.ba;
import com.valsafen.android.internal.jm0.bb;
import com.valsafen.android.internal.jm0.bc;
import com.valsafen.android.internal.jm0.c0;
import com.valsafen.android.internal.jm0.c1;
import com.valsafen.android.internal.jm0.c2;
import com.valsafen.android.internal.jm0.c3;
import com.valsafen.android.internal.jm0.c4;
import com.valsafen.android.internal.jm0.c5;
import com.valsafen.android.internal.jm0.c6;
import com.valsafen.android.internal.jm0.c7;
import com.valsafen.android.internal.jm0.c8;
import com.valsafen.android.internal.jm0.c9;
import com.valsafen.android.internal.jm0.ca;
import com.valsafen.android.internal.jm0.cb;
import com.valsafen.android.internal.jm0.cc;
import com.valsafen.android.internal.jm0.d0;
import com.valsafen.android.internal.jm0.d1;
import com.valsafen.android.internal.jm0.d2;
import com.valsafen.android.internal.jm0.d3;
import com.valsafen.android.internal.jm0.d4;
import com.valsafen.android.internal.jm0.d5;
import com.valsafen.android.internal.jm0.d6;
import com.valsafen.android.internal.jm0.d7;
import com.valsafen.android.internal.jm0.d8;
import com.valsafen.android.internal.jm0.d9;
import com.valsafen.android.internal.jm0.da;
import com.valsafen.android.internal.jm0.db;
import com.valsafen.android.internal.jm0.e0;
import com.valsafen.android.internal.jm0.e1;
import com.valsafen.android.internal.jm0.e2;
import com.valsafen.android.internal.jm0.e3;
import com.valsafen.android.internal.jm0.e4;
import com.valsafen.android.internal.jm0.e5;
import com.valsafen.android.internal.jm0.e6;
import com.valsafen.android.internal.jm0.e7;
import com.valsafen.android.internal.jm0.e8;
import com.valsafen.android.internal.jm0.e9;
import com.valsafen.android.internal.jm0.ea;
import com.valsafen.android.internal.jm0.eb;
import com.valsafen.android.internal.jm0.f0;
import com.valsafen.android.internal.jm0.f1;
import com.valsafen.android.internal.jm0.f2;
import com.valsafen.android.internal.jm0.f3;
import com.valsafen.android.internal.jm0.f4;
import com.valsafen.android.internal.jm0.f5;
import com.valsafen.android.internal.jm0.f6;
import com.valsafen.android.internal.jm0.f7;
import com.valsafen.android.internal.jm0.f8;
import com.valsafen.android.internal.jm0.f9;
import com.valsafen.android.internal.jm0.fa;
import com.valsafen.android.internal.jm0.fb;
import com.valsafen.android.internal.jm0.g0;
import com.valsafen.android.internal.jm0.g1;
import com.valsafen.android.internal.jm0.g2;
import com.valsafen.android.internal.jm0.g3;
import com.valsafen.android.internal.jm0.g4;
import com.valsafen.android.internal.jm0.g5;
import com.valsafen.android.internal.jm0.g6;
import com.valsafen.android.internal.jm0.g7;
import com.valsafen.android.internal.jm0.g8;
import com.valsafen.android.internal.jm0.g9;
import com.valsafen.android.internal.jm0.ga;
import com.valsafen.android.internal.jm0.gb;
import com.valsafen.android.internal.jm0.h0;
import com.valsafen.android.internal.jm0.h1;
import com.valsafen.android.internal.jm0.h2;
import com.valsafen.android.internal.jm0.h3;
import com.valsafen.android.internal.jm0.h4;
import com.valsafen.android.internal.jm0.h5;
import com.valsafen.android.internal.jm0.h6;
import com.valsafen.android.internal.jm0.h7;
import com.valsafen.android.internal.jm0.h8;
import com.valsafen.android.internal.jm0.h9;
import com.valsafen.android.internal.jm0.ha;
import com.valsafen.android.internal.jm0.hb;
import com.valsafen.android.internal.jm0.i0;
import com.valsafen.android.internal.jm0.i1;
import com.valsafen.android.internal.jm0.i2;
import com.valsafen.android.internal.jm0.i3;
import com.valsafen.android.internal.jm0.i4;
import com.valsafen.android.internal.jm0.i5;
import com.valsafen.android.internal.jm0.i6;
import com.valsafen.android.internal.jm0.i7;
import com.valsafen.android.internal.jm0.i8;
import com.valsafen.android.internal.jm0.i9;
import com.valsafen.android.internal.jm0.ia;
import com.valsafen.android.internal.jm0.ib;
import com.valsafen.android.internal.jm0.j0;
import com.valsafen.android.internal.jm0.j1;
import com.valsafen.android.internal.jm0.j2;
import com.valsafen.android.internal.jm0.j3;
import com.valsafen.android.internal.jm0.j4;
import com.valsafen.android.internal.jm0.j5;
import com.valsafen.android.internal.jm0.j6;
import com.valsafen.android.internal.jm0.j7;
import com.valsafen.android.internal.jm0.j8;
import com.valsafen.android.internal.jm0.j9;
import com.valsafen.android.internal.jm0.ja;
import com.valsafen.android.internal.jm0.jb;
import com.valsafen.android.internal.jm0.k0;
import com.valsafen.android.internal.jm0.k1;
import com.valsafen.android.internal.jm0.k2;
import com.valsafen.android.internal.jm0.k3;
import com.valsafen.android.internal.jm0.k4;
import com.valsafen.android.internal.jm0.k5;
import com.valsafen.android.internal.jm0.k6;
import com.valsafen.android.internal.jm0.k7;
import com.valsafen.android.internal.jm0.k8;
import com.valsafen.android.internal.jm0.k9;
import com.valsafen.android.internal.jm0.ka;
import com.valsafen.android.internal.jm0.kb;
import com.valsafen.android.internal.jm0.l0;
import com.valsafen.android.internal.jm0.l1;
import com.valsafen.android.internal.jm0.l2;
import com.valsafen.android.internal.jm0.l3;
import com.valsafen.android.internal.jm0.l4;
import com.valsafen.android.internal.jm0.l5;
import com.valsafen.android.internal.jm0.l6;
import com.valsafen.android.internal.jm0.l7;
import com.valsafen.android.internal.jm0.l8;
import com.valsafen.android.internal.jm0.l9;
import com.valsafen.android.internal.jm0.la;
import com.valsafen.android.internal.jm0.lb;
import com.valsafen.android.internal.jm0.m0;
import com.valsafen.android.internal.jm0.m1;
import com.valsafen.android.internal.jm0.m2;
import com.valsafen.android.internal.jm0.m3;
import com.valsafen.android.internal.jm0.m4;
import com.valsafen.android.internal.jm0.m5;
import com.valsafen.android.internal.jm0.m6;
import com.valsafen.android.internal.jm0.m7;
import com.valsafen.android.internal.jm0.m8;
import com.valsafen.android.internal.jm0.m9;
import com.valsafen.android.internal.jm0.ma;
import com.valsafen.android.internal.jm0.mb;
import com.valsafen.android.internal.jm0.n0;
import com.valsafen.android.internal.jm0.n1;
import com.valsafen.android.internal.jm0.n2;
import com.valsafen.android.internal.jm0.n3;
import com.valsafen.android.internal.jm0.n4;
import com.valsafen.android.internal.jm0.n5;
import com.valsafen.android.internal.jm0.n6;
import com.valsafen.android.internal.jm0.n7;
import com.valsafen.android.internal.jm0.n8;
import com.valsafen.android.internal.jm0.n9;
import com.valsafen.android.internal.jm0.na;
import com.valsafen.android.internal.jm0.nb;
import com.valsafen.android.internal.jm0.o0;
import com.valsafen.android.internal.jm0.o1;
import com.valsafen.android.internal.jm0.o2;
import com.valsafen.android.internal.jm0.o3;
import com.valsafen.android.internal.jm0.o4;
import com.valsafen.android.internal.jm0.o5;
import com.valsafen.android.internal.jm0.o6;
import com.valsafen.android.internal.jm0.o7;
import com.valsafen.android.internal.jm0.o8;
import com.valsafen.android.internal.jm0.o9;
import com.valsafen.android.internal.jm0.oa;
import com.valsafen.android.internal.jm0.ob;
import com.valsafen.android.internal.jm0.p0;
import com.valsafen.android.internal.jm0.p1;
import com.valsafen.android.internal.jm0.p2;
import com.valsafen.android.internal.jm0.p3;
import com.valsafen.android.internal.jm0.p4;
import com.valsafen.android.internal.jm0.p5;
import com.valsafen.android.internal.jm0.p6;
import com.valsafen.android.internal.jm0.p7;
import com.valsafen.android.internal.jm0.p8;
import com.valsafen.android.internal.jm0.p9;
import com.valsafen.android.internal.jm0.pa;
import com.valsafen.android.internal.jm0.pb;
import com.valsafen.android.internal.jm0.q0;
import com.valsafen.android.internal.jm0.q1;
import com.valsafen.android.internal.jm0.q2;
import com.valsafen.android.internal.jm0.q3;
import com.valsafen.android.internal.jm0.q4;
import com.valsafen.android.internal.jm0.q5;
import com.valsafen.android.internal.jm0.q6;
import com.valsafen.android.internal.jm0.q7;
import com.valsafen.android.internal.jm0.q8;
import com.valsafen.android.internal.jm0.q9;
import com.valsafen.android.internal.jm0.qa;
import com.valsafen.android.internal.jm0.qb;
import com.valsafen.android.internal.jm0.r0;
import com.valsafen.android.internal.jm0.r1;
import com.valsafen.android.internal.jm0.r2;
import com.valsafen.android.internal.jm0.r3;
import com.valsafen.android.internal.jm0.r4;
import com.valsafen.android.internal.jm0.r5;
import com.valsafen.android.internal.jm0.r6;
import com.valsafen.android.internal.jm0.r7;
import com.valsafen.android.internal.jm0.r8;
import com.valsafen.android.internal.jm0.r9;
import com.valsafen.android.internal.jm0.ra;
import com.valsafen.android.internal.jm0.rb;
import com.valsafen.android.internal.jm0.s0;
import com.valsafen.android.internal.jm0.s1;
import com.valsafen.android.internal.jm0.s2;
import com.valsafen.android.internal.jm0.s3;
import com.valsafen.android.internal.jm0.s4;
import com.valsafen.android.internal.jm0.s5;
import com.valsafen.android.internal.jm0.s6;
import com.valsafen.android.internal.jm0.s7;
import com.valsafen.android.internal.jm0.s8;
import com.valsafen.android.internal.jm0.s9;
import com.valsafen.android.internal.jm0.sa;
import com.valsafen.android.internal.jm0.sb;
import com.valsafen.android.internal.jm0.t0;
import com.valsafen.android.internal.jm0.t1;
import com.valsafen.android.internal.jm0.t2;
import com.valsafen.android.internal.jm0.t3;
import com.valsafen.android.internal.jm0.t4;
import com.valsafen.android.internal.jm0.t5;
import com.valsafen.android.internal.jm0.t6;
import com.valsafen.android.internal.jm0.t7;
import com.valsafen.android.internal.jm0.t8;
import com.valsafen.android.internal.jm0.t9;
import com.valsafen.android.internal.jm0.ta;
import com.valsafen.android.internal.jm0.tb;
import com.valsafen.android.internal.jm0.u0;
import com.valsafen.android.internal.jm0.u1;
import com.valsafen.android.internal.jm0.u2;
import com.valsafen.android.internal.jm0.u3;
import com.valsafen.android.internal.jm0.u4;
import com.valsafen.android.internal.jm0.u5;
import com.valsafen.android.internal.jm0.u6;
import com.valsafen.android.internal.jm0.u7;
import com.valsafen.android.internal.jm0.u8;
import com.valsafen.android.internal.jm0.u9;
import com.valsafen.android.internal.jm0.ua;
import com.valsafen.android.internal.jm0.ub;
import com.valsafen.android.internal.jm0.v0;
import com.valsafen.android.internal.jm0.v1;
import com.valsafen.android.internal.jm0.v2;
import com.valsafen.android.internal.jm0.v3;
import com.valsafen.android.internal.jm0.v4;
import com.valsafen.android.internal.jm0.v5;
import com.valsafen.android.internal.jm0.v6;
import com.valsafen.android.internal.jm0.v7;
import com.valsafen.android.internal.jm0.v8;
import com.valsafen.android.internal.jm0.v9;
import com.valsafen.android.internal.jm0.va;
import com.valsafen.android.internal.jm0.vb;
import com.valsafen.android.internal.jm0.w0;
import com.valsafen.android.internal.jm0.w1;
import com.valsafen.android.internal.jm0.w2;
import com.valsafen.android.internal.jm0.w3;
import com.valsafen.android.internal.jm0.w4;
import com.valsafen.android.internal.jm0.w5;
import com.valsafen.android.internal.jm0.w6;
import com.valsafen.android.internal.jm0.w7;
import com.valsafen.android.internal.jm0.w8;
import com.valsafen.android.internal.jm0.w9;
import com.valsafen.android.internal.jm0.wa;
import com.valsafen.android.internal.jm0.wb;
import com.valsafen.android.internal.jm0.x0;
import com.valsafen.android.internal.jm0.x1;
import com.valsafen.android.internal.jm0.x2;
import com.valsafen.android.internal.jm0.x3;
import com.valsafen.android.internal.jm0.x4;
import com.valsafen.android.internal.jm0.x5;
import com.valsafen.android.internal.jm0.x6;
import com.valsafen.android.internal.jm0.x7;
import com.valsafen.android.internal.jm0.x8;
import com.valsafen.android.internal.jm0.x9;
import com.valsafen.android.internal.jm0.xa;
import com.valsafen.android.internal.jm0.xb;
import com.valsafen.android.internal.jm0.y0;
import com.valsafen.android.internal.jm0.y1;
import com.valsafen.android.internal.jm0.y2;
import com.valsafen.android.internal.jm0.y3;
import com.valsafen.android.internal.jm0.y4;
import com.valsafen.android.internal.jm0.y5;
import com.valsafen.android.internal.jm0.y6;
import com.valsafen.android.internal.jm0.y7;
import com.valsafen.android.internal.jm0.y8;
import com.valsafen.android.internal.jm0.y9;
import com.valsafen.android.internal.jm0.ya;
import com.valsafen.android.internal.jm0.yb;
import com.valsafen.android.internal.jm0.z0;
import com.valsafen.android.internal.jm0.z1;
import com.valsafen.android.internal.jm0.z2;
import com.valsafen.android.internal.jm0.z3;
import com.valsafen.android.internal.jm0.z4;
import com.valsafen.android.internal.jm0.z5;
import com.valsafen.android.internal.jm0.z6;
import com.valsafen.android.internal.jm0.z7;
import com.valsafen.android.internal.jm0.z8;
import com.valsafen.android.internal.jm0.z9;
import com.valsafen.android.internal.jm0.za;
import com.valsafen.android.internal.jm0.zb;

/**
 * rootDeps names the one class ol0.a. aggregatedDeps names jm0 classes from the single-letter
 * names a to z through a0, b0, c0, and so on, up to cc. defineComponentDeps names the xl0 classes
 * a to o. Inside this file the simple name y means this class, so jm0.y has to stay fully
 * qualified; a single-type import of jm0.y would clash with this declaration. A new jm0 entry
 * needs either a matching import above or its qualified name. Java allows the trailing comma after
 * cc.class in an array initializer.
 */
@com.valsafen.android.internal.ql0.a(
		rootDeps = com.valsafen.android.internal.ol0.a.class,
		aggregatedDeps = {
                com.valsafen.android.internal.jm0.a.class,
                com.valsafen.android.internal.jm0.b.class,
                com.valsafen.android.internal.jm0.c.class,
                com.valsafen.android.internal.jm0.d.class,
                com.valsafen.android.internal.jm0.e.class,
                com.valsafen.android.internal.jm0.f.class,
                com.valsafen.android.internal.jm0.g.class,
                com.valsafen.android.internal.jm0.h.class,
                com.valsafen.android.internal.jm0.i.class,
                com.valsafen.android.internal.jm0.j.class,
                com.valsafen.android.internal.jm0.k.class,
                com.valsafen.android.internal.jm0.l.class,
                com.valsafen.android.internal.jm0.m.class,
                com.valsafen.android.internal.jm0.n.class,
                com.valsafen.android.internal.jm0.o.class,
                com.valsafen.android.internal.jm0.p.class,
                com.valsafen.android.internal.jm0.q.class,
                com.valsafen.android.internal.jm0.r.class,
                com.valsafen.android.internal.jm0.s.class,
                com.valsafen.android.internal.jm0.t.class,
                com.valsafen.android.internal.jm0.u.class,
                com.valsafen.android.internal.jm0.v.class,
                com.valsafen.android.internal.jm0.w.class,
                com.valsafen.android.internal.jm0.x.class,
                com.valsafen.android.internal.jm0.y.class,
                com.valsafen.android.internal.jm0.z.class,
                com.valsafen.android.internal.jm0.a0.class,
                com.valsafen.android.internal.jm0.b0.class,
                c0.class,
                d0.class,
                e0.class,
                f0.class,
                g0.class,
                h0.class,
                i0.class,
                j0.class,
                k0.class,
                l0.class,
                m0.class,
                n0.class,
                o0.class,
                p0.class,
                q0.class,
                r0.class,
                s0.class,
                t0.class,
                u0.class,
                v0.class,
                w0.class,
                x0.class,
                y0.class,
                z0.class,
                a1.class,
                b1.class,
                c1.class,
                d1.class,
                e1.class,
                f1.class,
                g1.class,
                h1.class,
                i1.class,
                j1.class,
                k1.class,
                l1.class,
                m1.class,
                n1.class,
                o1.class,
                p1.class,
                q1.class,
                r1.class,
                s1.class,
                t1.class,
                u1.class,
                v1.class,
                w1.class,
                x1.class,
                y1.class,
                z1.class,
                a2.class,
                b2.class,
                c2.class,
                d2.class,
                e2.class,
                f2.class,
                g2.class,
                h2.class,
                i2.class,
                j2.class,
                k2.class,
                l2.class,
                m2.class,
                n2.class,
                o2.class,
                p2.class,
                q2.class,
                r2.class,
                s2.class,
                t2.class,
                u2.class,
                v2.class,
                w2.class,
                x2.class,
                y2.class,
                z2.class,
                a3.class,
                b3.class,
                c3.class,
                d3.class,
                e3.class,
                f3.class,
                g3.class,
                h3.class,
                i3.class,
                j3.class,
                k3.class,
                l3.class,
                m3.class,
                n3.class,
                o3.class,
                p3.class,
                q3.class,
                r3.class,
                s3.class,
                t3.class,
                u3.class,
                v3.class,
                w3.class,
                x3.class,
                y3.class,
                z3.class,
                a4.class,
                b4.class,
                c4.class,
                d4.class,
                e4.class,
                f4.class,
                g4.class,
                h4.class,
                i4.class,
                j4.class,
                k4.class,
                l4.class,
                m4.class,
                n4.class,
                o4.class,
                p4.class,
                q4.class,
                r4.class,
                s4.class,
                t4.class,
                u4.class,
                v4.class,
                w4.class,
                x4.class,
                y4.class,
                z4.class,
                a5.class,
                b5.class,
                c5.class,
                d5.class,
                e5.class,
                f5.class,
                g5.class,
                h5.class,
                i5.class,
                j5.class,
                k5.class,
                l5.class,
                m5.class,
                n5.class,
                o5.class,
                p5.class,
                q5.class,
                r5.class,
                s5.class,
                t5.class,
                u5.class,
                v5.class,
                w5.class,
                x5.class,
                y5.class,
                z5.class,
                a6.class,
                b6.class,
                c6.class,
                d6.class,
                e6.class,
                f6.class,
                g6.class,
                h6.class,
                i6.class,
                j6.class,
                k6.class,
                l6.class,
                m6.class,
                n6.class,
                o6.class,
                p6.class,
                q6.class,
                r6.class,
                s6.class,
                t6.class,
                u6.class,
                v6.class,
                w6.class,
                x6.class,
                y6.class,
                z6.class,
                a7.class,
                b7.class,
                c7.class,
                d7.class,
                e7.class,
                f7.class,
                g7.class,
                h7.class,
                i7.class,
                j7.class,
                k7.class,
                l7.class,
                m7.class,
                n7.class,
                o7.class,
                p7.class,
                q7.class,
                r7.class,
                s7.class,
                t7.class,
                u7.class,
                v7.class,
                w7.class,
                x7.class,
                y7.class,
                z7.class,
                a8.class,
                b8.class,
                c8.class,
                d8.class,
                e8.class,
                f8.class,
                g8.class,
                h8.class,
                i8.class,
                j8.class,
                k8.class,
                l8.class,
                m8.class,
                n8.class,
                o8.class,
                p8.class,
                q8.class,
                r8.class,
                s8.class,
                t8.class,
                u8.class,
                v8.class,
                w8.class,
                x8.class,
                y8.class,
                z8.class,
                a9.class,
                b9.class,
                c9.class,
                d9.class,
                e9.class,
                f9.class,
                g9.class,
                h9.class,
                i9.class,
                j9.class,
                k9.class,
                l9.class,
                m9.class,
                n9.class,
                o9.class,
                p9.class,
                q9.class,
                r9.class,
                s9.class,
                t9.class,
                u9.class,
                v9.class,
                w9.class,
                x9.class,
                y9.class,
                z9.class,
                aa.class,
                ba.class,
                ca.class,
                da.class,
                ea.class,
                fa.class,
                ga.class,
                ha.class,
                ia.class,
                ja.class,
                ka.class,
                la.class,
                ma.class,
                na.class,
                oa.class,
                pa.class,
                qa.class,
                ra.class,
                sa.class,
                ta.class,
                ua.class,
                va.class,
                wa.class,
                xa.class,
                ya.class,
                za.class,
                ab.class,
                bb.class,
                cb.class,
                db.class,
                eb.class,
                fb.class,
                gb.class,
                hb.class,
                ib.class,
                jb.class,
                kb.class,
                lb.class,
                mb.class,
                nb.class,
                ob.class,
                pb.class,
                qb.class,
                rb.class,
                sb.class,
                tb.class,
                ub.class,
                vb.class,
                wb.class,
                xb.class,
                yb.class,
                zb.class,
                ac.class,
                bc.class,
                cc.class,
		},
		defineComponentDeps = {
                com.valsafen.android.internal.xl0.a.class,
                com.valsafen.android.internal.xl0.b.class,
                com.valsafen.android.internal.xl0.c.class,
                com.valsafen.android.internal.xl0.d.class,
                com.valsafen.android.internal.xl0.e.class,
                com.valsafen.android.internal.xl0.f.class,
                com.valsafen.android.internal.xl0.g.class,
                com.valsafen.android.internal.xl0.h.class,
                com.valsafen.android.internal.xl0.i.class,
                com.valsafen.android.internal.xl0.j.class,
                com.valsafen.android.internal.xl0.k.class,
                com.valsafen.android.internal.xl0.l.class,
                com.valsafen.android.internal.xl0.m.class,
                com.valsafen.android.internal.xl0.n.class,
                com.valsafen.android.internal.xl0.o.class,
		}
)
public final class y {
}

package com.dorrovo.quachatho.base;

import oc.c0_2;

import yb.g_2;

// Coroutine exception handler that logs uncaught exceptions.
public final class ExceptionLogger extends yb.a_2 implements c0_2 {
    public ExceptionLogger(c0_2.a_2 key) {
        super(key);
    }

	@Override
	public void v(g_2 context, Throwable exception) {
		sa.a_2.c(exception);
	}
}

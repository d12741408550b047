/*
 * Fills the exception-handler slot of a coroutine context under the key passed to the constructor.
 * Every throwable delivered to handleException goes straight to Logger.logException and is not
 * rethrown.
 */
package com.dorrovo.quachatho.base;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import logging.Logger;

// Coroutine exception handler that logs uncaught exceptions.
public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ExceptionLogger(CoroutineExceptionHandler.Key key) {
        super(key);
    }

	@Override
	public void handleException(CoroutineContext context, Throwable exception) {
		Logger.logException(exception);
	}
}

package app.ads;

import java.util.concurrent.ExecutionException;

import futures.FutureUtils;

/**
 * Maps an {@link ExecutionException} to a failed future holding its {@link
 * ExecutionException#getCause() cause}, or the exception itself when it has no cause.
 */
public final class ExecutionFailureMapper implements ExceptionMapper {

  public static final ExecutionFailureMapper INSTANCE = new ExecutionFailureMapper();

  @Override
  public final ListenableFuture mapException(Object input) {
    // Input must be an ExecutionException, or this cast throws ClassCastException.
    ExecutionException exception = (ExecutionException) input;
    Throwable cause = exception.getCause();
    // Callers see the underlying failure; an exception without a cause is propagated itself.
    return FutureUtils.failedFuture(cause != null ? cause : exception);
  }
}

package io.vellevel.resilience.circuitbreaker

import scala.concurrent.duration.{Duration, FiniteDuration}

/**
  * Supports the process of resetting a [[CircuitBreaker]]. Whenever the circuit's
  * status is `Open`, it is necessary to reset the breaker to `HalfOpen` after
  * some amount of time; after some number of successful invocations, the breaker
  * will be reset to a `Closed` status.
  *
  * The amount of time between the breaker's opening and the first time that it will
  * be reset to `HalfOpen` is called the ''reset timeout''.
  *
  * A `Backoff` value is used to transform the reset timeout into a longer duration.
  *
  */
  object Backoff {
  /**
    * Return a timeout that repeatedly has the same value
    */
  def repeated: FiniteDuration => FiniteDuration = { x => identity(x) }

  /**
    * Return a timeout that is incremented by the same value every time
    *
    * @param increment value to increment the duration; must be > [[Duration.Zero]].
    * @return Function: FiniteDuration => FiniteDuration
    */
  def additive(increment: FiniteDuration): FiniteDuration => FiniteDuration = {
    // Checked once, when the function is built, so a zero or negative increment throws
    // IllegalArgumentException here rather than at reset time. From 2s with a 1s increment,
    // timeouts run 3s, 4s, 5s.
    require(increment > Duration.Zero)
    { x => x + increment }
  }

  /**
    * Return a timeout that is doubled every time
    */
  val exponential: FiniteDuration => FiniteDuration = { last => last + last }

  /**
    * Return a timeout that always has the same value
    *
    * @param value >= [[Duration.Zero]]
    */
  def constant(value: FiniteDuration): FiniteDuration => FiniteDuration = {
    // Zero is accepted; only negative values throw.
    require(value >= Duration.Zero)
    // The previous timeout is ignored: constant(5s) gives 5s whether applied to 1s or 1min.
    _ => value
  }
}

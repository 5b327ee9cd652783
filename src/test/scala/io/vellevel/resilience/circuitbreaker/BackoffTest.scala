/*
 * Checks each Backoff function by applying it repeatedly from a 2-second start, and checks that
 * additive rejects a zero step and constant rejects a negative value by throwing
 * IllegalArgumentException.
 */
package io.vellevel.resilience.circuitbreaker

import org.junit.Assert.assertEquals
import org.junit.Test
import scala.concurrent.duration._

class BackoffTest {
  /**
   * Drops the 2-second seed and keeps the next three values.
   */
  private def steps(f: FiniteDuration => FiniteDuration) = Iterator.iterate(2.seconds)(f).slice(1, 4).toList

  @Test def repeated(): Unit = assertEquals(List(2.seconds, 2.seconds, 2.seconds), steps(Backoff.repeated))

  @Test def additive(): Unit = {
    assertEquals(List(3.seconds, 4.seconds, 5.seconds), steps(Backoff.additive(1.second)))
    assertThrows(Backoff.additive(Duration.Zero))
  }

  @Test def exponential(): Unit = assertEquals(List(4.seconds, 8.seconds, 16.seconds), steps(Backoff.exponential))

  @Test def constant(): Unit = {
    assertEquals(5.seconds, Backoff.constant(5.seconds)(1.minute))
    assertEquals(Duration.Zero, Backoff.constant(Duration.Zero)(1.second))
    assertThrows(Backoff.constant(-1.second))
  }

  /**
   * Because build is by-name, construction runs inside the lambda, so the exception is caught.
   */
  private def assertThrows(build: => Any): Unit =
    org.junit.Assert.assertThrows(classOf[IllegalArgumentException], () => build)
}

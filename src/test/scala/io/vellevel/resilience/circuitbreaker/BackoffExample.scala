package io.vellevel.resilience.circuitbreaker

import scala.concurrent.duration.{Duration, FiniteDuration}

/**
  * Prints the next timeouts of each [[Backoff]] from a first timeout and a second duration,
  * e.g. `"2 seconds" "1 second"`.
  */
object BackoffExample {
  def main(args: Array[String]): Unit = {
    val List(first, second) = args.toList.map(Duration(_).asInstanceOf[FiniteDuration])
    val functions = List("repeated" -> Backoff.repeated, "additive" -> Backoff.additive(second),
      "exponential" -> Backoff.exponential, "constant" -> Backoff.constant(second))
    for ((name, next) <- functions) {
      println(s"$name: " + Iterator.iterate(first)(next).slice(1, 4).mkString(", "))
    }
  }
}

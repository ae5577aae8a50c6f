/*
 * Declares an empty class with no members, constructor parameters or supertype.
 */
package com.drasavia.health.receiver

class JPushReceiver

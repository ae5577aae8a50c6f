/*
 * Declares an empty class with no members, constructor parameters or supertype.
 */
package com.drasavia.health.service

class JPushService

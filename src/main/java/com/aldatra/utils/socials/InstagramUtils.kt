/*
 * Declares an empty object with no members.
 */
package com.aldatra.utils.socials

object InstagramUtils

/*
 * Declares an empty controller base class with no fields or methods.
 */
package com.zalteria.mvc.controller;

public class AbstractController {
}

package com.app.foodappdriver.Model;

/**
 * Value type of LocationViewModel's LiveData. That view model never posts a value and nothing
 * reads one, so the class carries no fields.
 */
public class LocationModelClass {
}

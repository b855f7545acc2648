/**
 * Treats parameters and return values in this package as non-null unless marked otherwise.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
package com.example.worlddayshud;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;

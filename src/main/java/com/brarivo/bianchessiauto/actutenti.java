package com.brarivo.bianchessiauto;

/**
 * The users' screen is not part of this program: the other modules only name it as the type of
 * a field.
 */
public class actutenti {
}

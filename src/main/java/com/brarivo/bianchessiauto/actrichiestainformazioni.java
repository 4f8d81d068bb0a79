package com.brarivo.bianchessiauto;

/**
 * The information request screen is not part of this program: the other modules only name it as
 * the type of a field.
 */
public class actrichiestainformazioni {
}

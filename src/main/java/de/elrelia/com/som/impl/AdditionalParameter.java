package de.elrelia.com.som.impl;

/**
 * One additional parameter name with its flag, as registered in AdditionalParameters.
 */
public class AdditionalParameter
{
    /**
     * Both fields are set only in the constructor. The class offers no setters.
     */
    private String param;

    private boolean flag;

    public AdditionalParameter(String param, boolean flag)
    {
        this.param = param;
        this.flag = flag;
    }
}

package com.dalrario.arra.integration;

import com.enterprisehorizons.util.ReflectionUtils;
import com.enterprisehorizons.util.StringUtils;

public class ProjectManagementFactory {

    /**
     * Instantiates the project management implementation named by the given class name.
     */
    public static IProjectManagement getPMConnection(String pmConn) {
        // If StringUtils.isNull rejects the name, nothing is instantiated. Otherwise the cast
        // throws ClassCastException when the named class does not implement IProjectManagement.
        if (!StringUtils.isNull(pmConn))
            return (IProjectManagement) ReflectionUtils.getInstance(pmConn);

        return null;
    }

}

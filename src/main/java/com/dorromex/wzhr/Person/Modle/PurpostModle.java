/*
 * Holds a position, an area and a salary range as three strings, all set by the single constructor
 * and changeable through setters; unlike the response models beside it, it is not Serializable.
 */
package com.dorromex.wzhr.Person.Modle;

public class PurpostModle {


    /**
     * pos : 测试工程师
     * are : 北京
     * salary : 8000-15000
     */

    String pos;
    String are;
    String salary;

    public PurpostModle(String pos, String are, String salary) {
        this.pos = pos;
        this.are = are;
        this.salary = salary;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getAre() {
        return are;
    }

    public void setAre(String are) {
        this.are = are;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}

/*
 * Receives the category of the tapped CategoryAdapter row, declared non-null.
 */
package app.garrodor.adapter;

import androidx.annotation.NonNull;

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao;

public interface CategorySelectListener {
    void onCategorySelected(@NonNull CategoryDomainDao category);
}
